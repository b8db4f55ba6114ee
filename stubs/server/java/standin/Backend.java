// Stand-in backend server (stubs/server, tests and the local start only; not part of the app):
// the backend's rules and in-memory state, built from data.json. Users, SMS codes (printed as
// "SMS <phone> <purpose> <code>" instead of texting), tokens, profile edits, deletion requests,
// feedback, orders (never paid) and the files served under raddr. State changes run under the
// object's lock.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmevik.proto.*;
import com.galmevik.utils.ByteUtil;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Backend {
    private static final long DAY = 24 * 3600;
    private final SecureRandom random = new SecureRandom();
    private final JSONObject data;
    private final String base;
    /** Served files by path under raddr (sounds, covers, banners, APKs, pages, uploaded avatars). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, long[]> codes = new HashMap<>(); // phone:purpose -> code, sent at, tries
    private final Map<Long, List<Long>> smsTimes = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private JSONObject latest;
    private long nextUserId = 100001;

    private static class User {
        long id, phone, created = now(), updated = created, birthday, deleteTime, memberExpire, lockedUntil, blockedUntil;
        int gender, memberType, failures, province, city, district;
        String name, password, avatar = "";
    }

    private static class Session {
        String token;
        long expires;
        User user;
        Conn conn;
    }

    Backend(JSONObject data, String base) throws IOException {
        this.data = data;
        this.base = base;
        for (Object o : data.getJSONArray("users")) {
            JSONObject j = (JSONObject) o;
            User u = newUser(j.getLongValue("phone"));
            u.name = j.getString("username");
            u.password = j.getString("password");
            u.gender = j.getIntValue("gender");
            u.blockedUntil = j.getBooleanValue("blocked") ? now() + 365 * DAY : 0;
        }
        for (Object o : data.getJSONArray("sounds")) {
            JSONObject s = (JSONObject) o;
            files.put("/sound/" + s.get("id") + ".wav", wav(s.getIntValue("tone")));
            files.put("/cover/" + s.get("id") + ".png", png(s.getString("color")));
        }
        JSONArray banners = data.getJSONArray("banners");
        for (int i = 0; i < banners.size(); i++) {
            files.put("/banner/" + (i + 1) + ".png", png(banners.getJSONObject(i).getString("color")));
        }
        for (Map.Entry<String, Object> page : data.getJSONObject("pages").entrySet()) {
            files.put(page.getKey(), page.getValue().toString().getBytes(StandardCharsets.UTF_8));
        }
        publish(data.getJSONObject("latest"));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    synchronized void closed(Conn conn) {
        for (Session s : sessions.values()) {
            if (s.conn == conn) s.conn = null;
        }
    }

    // ---------------------------------------------------------------- socket commands

    synchronized Message handle(Conn c, int command, byte[] b) {
        try {
            return command(c, command, b);
        } catch (InvalidProtocolBufferException | RuntimeException e) { // malformed request
            return common(400);
        }
    }

    private Message command(Conn c, int command, byte[] b) throws InvalidProtocolBufferException {
        switch (command) {
            case 0xF0001: // heartbeat
                return common(200);
            case 0x101: {
                RegisterDeviceRequest r = RegisterDeviceRequest.parseFrom(b);
                if (badOptionalToken(c, r.hasAuth(), r.getAuth())) return common(401);
                return RegisterDeviceResponse.newBuilder().setResponse(result(200)).build();
            }
            case 0x106: {
                CheckVersionRequest r = CheckVersionRequest.parseFrom(b);
                if (badOptionalToken(c, r.hasAuth(), r.getAuth())) return common(401);
                return checkVersion(r.getInfo().getVersion());
            }
            case 0x701: {
                SendSmsRequest r = SendSmsRequest.parseFrom(b);
                return SendSmsResponse.newBuilder().setResponse(result(sendSms(r.getPhoneNumber(), r.getCountryCode(), r.getTp()))).build();
            }
            case 0x102: {
                LoginRequest r = LoginRequest.parseFrom(b);
                LoginResponse.Builder reply = LoginResponse.newBuilder();
                User u = users.get(r.getPhoneNumber());
                if (u != null && u.blockedUntil > now()) {
                    return reply.setResponse(result(412)).setUserInfo(blocked(u)).build();
                }
                if (r.getCountryCode() != 86 || !useCode(r.getPhoneNumber(), 1, r.getCode())) {
                    return reply.setResponse(result(400)).build();
                }
                boolean fresh = u == null;
                if (fresh) {
                    u = newUser(r.getPhoneNumber());
                    System.out.println("REGISTER " + u.phone + " " + u.id);
                }
                Session s = login(c, u);
                return reply.setResponse(result(200)).setToken(ByteString.copyFromUtf8(s.token)).setExpires(s.expires)
                        .setUserInfo(info(u)).setRegisterStatus(fresh).setDeleteTime(u.deleteTime).setFriendUpdateTime(u.created).build();
            }
            case 0x103: {
                PasswordLoginRequest r = PasswordLoginRequest.parseFrom(b);
                PasswordLoginResponse.Builder reply = PasswordLoginResponse.newBuilder();
                // the account is a phone number or a user ID
                User u = users.containsKey(r.getNumber()) ? users.get(r.getNumber())
                        : users.values().stream().filter(x -> x.id == r.getNumber()).findFirst().orElse(null);
                if (u != null && u.blockedUntil > now()) {
                    return reply.setResponse(result(412)).setUserInfo(blocked(u)).build();
                }
                if (u != null && u.lockedUntil > now()) return reply.setResponse(result(403)).build();
                if (u == null || u.password == null || !u.password.equals(r.getPassword())) {
                    // the fifth wrong password in a row locks the account for 15 minutes
                    if (u != null && ++u.failures >= 5) {
                        u.failures = 0;
                        u.lockedUntil = now() + 15 * 60;
                        return reply.setResponse(result(403)).build();
                    }
                    return reply.setResponse(result(400)).build();
                }
                u.failures = 0;
                Session s = login(c, u);
                return reply.setResponse(result(200)).setToken(ByteString.copyFromUtf8(s.token)).setExpires(s.expires)
                        .setUserInfo(info(u)).setDeleteTime(u.deleteTime).setFriendUpdateTime(u.created).build();
            }
            case 0x104: {
                Session s = session(c, LogoutRequest.parseFrom(b).getAuth());
                if (s == null) return common(401);
                sessions.remove(s.token);
                return LogoutResponse.newBuilder().setResponse(result(200)).build();
            }
            case 0x107: {
                Session s = session(c, RefreshTokenRequest.parseFrom(b).getAuth());
                if (s == null) return common(401);
                sessions.remove(s.token);
                Session fresh = newSession(c, s.user);
                return RefreshTokenResponse.newBuilder().setResponse(result(200))
                        .setToken(ByteString.copyFromUtf8(fresh.token)).setExpires(fresh.expires).build();
            }
            case 0x112:
                return GetAppSecretResponse.newBuilder().setResponse(result(GetAppSecretRequest.parseFrom(b).getAppid() == Appid.Asmr ? 200 : 400))
                        .setAppSecret(data.getString("app_secret")).build();
            case 0x311: {
                EditUserInfoRequest r = EditUserInfoRequest.parseFrom(b);
                Session s = session(c, r.getAuth());
                if (s == null) return common(401);
                return EditUserInfoResponse.newBuilder().setResponse(result(edit(s.user, r.getInfo()))).build();
            }
            case 0x30A: {
                DeleteAccountApplyRequest r = DeleteAccountApplyRequest.parseFrom(b);
                Session s = session(c, r.getAuth());
                if (s == null) return common(401);
                int code = 400;
                if (r.getPhoneNumber() == s.user.phone && r.getCode().matches("\\d{1,9}") && useCode(s.user.phone, 2, Long.parseLong(r.getCode()))) {
                    // the account would go after a 7-day grace period; a later login reports delete_time
                    s.user.deleteTime = now() + 7 * DAY;
                    System.out.println("DELETION " + s.user.phone + " " + s.user.deleteTime);
                    code = 200;
                }
                return DeleteAccountApplyResponse.newBuilder().setResponse(result(code)).build();
            }
            case 0x30B: {
                Session s = session(c, CancelDeleteAccountApplyRequest.parseFrom(b).getAuth());
                if (s == null) return common(401);
                int code = s.user.deleteTime > 0 ? 200 : 400;
                s.user.deleteTime = 0;
                return CancelDeleteAccountApplyResponse.newBuilder().setResponse(result(code)).build();
            }
            case 0x314: {
                FeedbackRequest r = FeedbackRequest.parseFrom(b);
                String text = r.getFeedback().trim();
                if (!text.isEmpty()) {
                    feedback.add(text);
                    System.out.println("FEEDBACK " + r.getInfo().getDeviceId() + " " + text.replace('\n', ' '));
                }
                return FeedbackResponse.newBuilder().setResponse(result(text.isEmpty() ? 400 : 200)).build();
            }
            case 0xC15: {
                GetWhiteNoiseSoundTypeResponse.Builder reply = GetWhiteNoiseSoundTypeResponse.newBuilder().setResponse(result(200));
                for (Object o : data.getJSONArray("categories")) {
                    JSONObject t = (JSONObject) o;
                    reply.addData(WhiteNoiseSoundType.newBuilder().setId(t.getLongValue("id")).setTitle(t.getString("title")));
                }
                return reply.build();
            }
            case 0xC09: {
                long type = WhiteNoiseSoundRequest.parseFrom(b).getType();
                WhiteNoiseSoundResponse.Builder reply = WhiteNoiseSoundResponse.newBuilder().setResponse(result(200));
                for (Object o : data.getJSONArray("sounds")) {
                    JSONObject s = (JSONObject) o;
                    if (s.getLongValue("type") != type) continue;
                    String audio = "/sound/" + s.get("id") + ".wav";
                    reply.addData(WhiteNoiseSound.newBuilder().setId(s.getLongValue("id")).setTitle(s.getString("title"))
                            .setCoverImage("/cover/" + s.get("id") + ".png").setAudio(audio)
                            .setSize(files.get(audio).length).setIsMember(s.getBooleanValue("member")));
                }
                return reply.build();
            }
            case 0xC12: {
                GetBannerListResponse.Builder reply = GetBannerListResponse.newBuilder().setResponse(result(200));
                JSONArray banners = data.getJSONArray("banners");
                for (int i = 0; i < banners.size(); i++) {
                    String link = banners.getJSONObject(i).getString("jump_link");
                    reply.addBanners(BannerInfo.newBuilder().setPreviewUrl("/banner/" + (i + 1) + ".png")
                            .setJumpLink(link.isEmpty() ? link : base + link));
                }
                return reply.build();
            }
            case 0xE05: {
                GetGoodsRequest r = GetGoodsRequest.parseFrom(b);
                Session s = session(c, r.getAuth());
                if (s == null) return common(401);
                GetGoodsResponse.Builder reply = GetGoodsResponse.newBuilder().setResponse(result(200));
                for (Object o : data.getJSONArray("goods")) {
                    JSONObject g = (JSONObject) o;
                    if (r.getGoodsType() != GoodsType.HUANXIU_MEMBER) continue;
                    boolean owned = s.user.memberExpire > now() && s.user.memberType == g.getIntValue("member_type");
                    reply.addGoods(GoodsDetail.newBuilder().setGoodsId(g.getLongValue("goods_id")).setGoodsType(GoodsType.HUANXIU_MEMBER)
                            .setGoodsName(g.getString("goods_name")).setIntroduction(g.getString("introduction"))
                            .setThirdProductId(g.getString("third_product_id")).setOriginPrice(g.getLongValue("origin_price"))
                            .setActualPrice(g.getLongValue("actual_price")).setStatus(GoodsStatus.GOODS_ON).setOwnStatus(owned ? 1 : 0));
                }
                return reply.build();
            }
            case 0xE06: {
                OrderByWXRequest r = OrderByWXRequest.parseFrom(b);
                Session s = session(c, r.getAuth());
                if (s == null) return common(401);
                return order(s.user, r.getGoods());
            }
            case 0xC1F: {
                Session s = session(c, GetMatrixMemberStatusRequest.parseFrom(b).getAuth());
                if (s == null) return common(401);
                boolean member = s.user.memberExpire > now();
                return GetMatrixMemberStatusResponse.newBuilder().setResponse(result(200))
                        .setExpireTime(member ? s.user.memberExpire : 0).setMemberTypeValue(member ? s.user.memberType : 0).build();
            }
            default:
                return common(404);
        }
    }

    private static BaseResponse result(int code) {
        return BaseResponse.newBuilder().setResult(code).build();
    }

    /** Every *Response has BaseResponse at field 1, so this answers any command (the app reads 401 this way). */
    private static Message common(int code) {
        return CommonResponse.newBuilder().setResponse(result(code)).build();
    }

    // ---------------------------------------------------------------- users and tokens

    private User newUser(long phone) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.name = "用户" + (phone % 10000);
        users.put(phone, u);
        return u;
    }

    private Session session(Conn c, BaseRequest auth) {
        Session s = sessions.get(auth.getTokenRaw().toStringUtf8());
        if (s == null || s.expires < now()) return null;
        if (c != null) s.conn = c;
        return s;
    }

    /** A request that may go without a token is refused only when it carries an unknown one. */
    private boolean badOptionalToken(Conn c, boolean has, BaseRequest auth) {
        return has && !auth.getTokenRaw().isEmpty() && session(c, auth) == null;
    }

    /** Logs u in on connection c (null: elsewhere); an older login of u ends, and its connection is told. */
    private Session login(Conn c, User u) {
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            Session old = it.next();
            if (old.user != u) continue;
            it.remove();
            if (old.conn != null && old.conn != c) {
                old.conn.push(0x105, ForceLogout.newBuilder().setMsg("您的账号已在其他设备登录，如非本人操作请及时修改密码").build());
            }
        }
        return newSession(c, u);
    }

    private Session newSession(Conn c, User u) {
        Session s = new Session();
        s.token = hex(16);
        s.expires = now() + 30 * DAY;
        s.user = u;
        s.conn = c;
        sessions.put(s.token, s);
        return s;
    }

    private static UserInfo blocked(User u) {
        return UserInfo.newBuilder().setUserId(u.id).setAvatar(u.avatar).setBlockedTime(u.blockedUntil).build();
    }

    private static UserInfo info(User u) {
        return UserInfo.newBuilder().setUserId(u.id).setPp(u.id).setUsername(u.name).setAvatar(u.avatar).setGender(u.gender)
                .setUpdateTime(u.updated).setHasPassword(u.password != null).setQrcode("asmr://user/" + u.id)
                .setRegion(UserRegion.newBuilder().setProvinceCode(u.province).setCityCode(u.city).setDistrictCode(u.district))
                .setCard(BusinessCardInfo.newBuilder().setUsername(u.name).setBirthday(u.birthday).setMobilePhone(String.valueOf(u.phone)))
                .build();
    }

    /** Applies the fields the request sets; refuses a name under 2 characters, an unknown gender or avatar. */
    private int edit(User u, UserInfo i) {
        String name = !i.getUsername().isEmpty() ? i.getUsername() : i.getCard().getUsername();
        if (!name.isEmpty() && name.trim().length() < 2 || i.getGender() < 0 || i.getGender() > 2 || !i.getAvatar().isEmpty() && !files.containsKey(i.getAvatar())) {
            return 400;
        }
        if (!name.isEmpty()) u.name = name.trim();
        if (i.getGender() != 0) u.gender = i.getGender();
        if (!i.getAvatar().isEmpty()) u.avatar = i.getAvatar();
        if (i.getCard().getBirthday() != 0) u.birthday = i.getCard().getBirthday();
        if (i.hasRegion()) {
            u.province = i.getRegion().getProvinceCode();
            u.city = i.getRegion().getCityCode();
            u.district = i.getRegion().getDistrictCode();
        }
        u.updated = now();
        return 200;
    }

    // ---------------------------------------------------------------- SMS codes

    /** 400 for a bad number or purpose (1 login, 2 account deletion), 404 deleting an unknown account, 429 over the limits. */
    private int sendSms(long phone, long country, long purpose) {
        if (country != 86 || phone < 10000000000L || phone > 19999999999L || purpose != 1 && purpose != 2) return 400;
        if (purpose == 2 && !users.containsKey(phone)) return 404;
        long[] last = codes.get(phone + ":" + purpose);
        List<Long> times = smsTimes.computeIfAbsent(phone, k -> new ArrayList<>());
        times.removeIf(t -> t < now() - DAY);
        // one code per number and purpose a minute, ten per number a day
        if (last != null && last[1] > now() - 60 || times.size() >= 10) return 429;
        times.add(now());
        long code = 100000 + random.nextInt(900000);
        codes.put(phone + ":" + purpose, new long[]{code, now(), 0});
        System.out.println("SMS " + phone + " " + purpose + " " + code);
        return 200;
    }

    /** A code is good for 5 minutes and one use; five wrong tries spend it. */
    private boolean useCode(long phone, long purpose, long code) {
        String key = phone + ":" + purpose;
        long[] c = codes.get(key);
        if (c == null || c[1] < now() - 300 || c[2] >= 5) return false;
        if (c[0] != code) {
            c[2]++;
            return false;
        }
        c[2] = 5;
        return true;
    }

    // ---------------------------------------------------------------- version, orders, members

    private Message checkVersion(String version) {
        CheckVersionResponse.Builder reply = CheckVersionResponse.newBuilder().setResponse(result(200))
                .setNewVersion(latest.getString("version"));
        if (compare(version, latest.getString("version")) >= 0) return reply.setStatus(0).build();
        String apk = "/apk/asmr-" + latest.getString("version") + ".apk";
        // status 2: older than min_version, the update can't be declined
        return reply.setStatus(compare(version, latest.getString("min_version")) < 0 ? 2 : 1)
                .setUrl(base + apk).setFileSize(files.get(apk).length).setChecksum(digest("SHA-1", files.get(apk)))
                .setTitle(latest.getString("title")).setDescription(latest.getString("description"))
                .setSummary(latest.getString("summary")).setApkDownloadSource(0).build();
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** Makes a release current: {version, min_version, title, description, summary}; its APK is served. */
    public synchronized void publish(JSONObject release) throws IOException {
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            byte[] filler = new byte[8192];
            random.nextBytes(filler);
            zip.write(("Stand-in APK " + release.getString("version") + " (placeholder, not installable)\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/filler.bin"));
            zip.write(filler);
        }
        files.put("/apk/asmr-" + release.getString("version") + ".apk", apk.toByteArray());
        latest = release;
    }

    private Message order(User u, GoodsInfo goods) {
        JSONObject g = null;
        for (Object o : data.getJSONArray("goods")) {
            if (((JSONObject) o).getLongValue("goods_id") == goods.getGoodsId()) g = (JSONObject) o;
        }
        OrderByWXResponse.Builder reply = OrderByWXResponse.newBuilder();
        if (g == null) return reply.setResponse(result(404)).build();
        if (goods.getAmount() != 1 || goods.getPayMoney() != g.getLongValue("actual_price")) return reply.setResponse(result(400)).build();
        JSONObject wx = data.getJSONObject("wechat");
        JSONObject order = new JSONObject(true);
        order.put("appid", wx.getString("appid"));
        order.put("noncestr", hex(16));
        order.put("package", "Sign=WXPay");
        order.put("partnerid", wx.getString("partnerid"));
        // The prepay ID is made up here; WeChat issues real ones from its order API, so payment
        // with this one can't complete.
        order.put("prepayid", "wx" + hex(14));
        order.put("timestamp", String.valueOf(now()));
        // WeChat's app-pay signature: MD5 of the sorted fields and the merchant key, upper case
        StringBuilder plain = new StringBuilder();
        order.forEach((k, v) -> plain.append(k).append('=').append(v).append('&'));
        String sign = digest("MD5", (plain + "key=" + wx.getString("key")).getBytes(StandardCharsets.UTF_8)).toUpperCase();
        String no = "AS" + System.currentTimeMillis() + random.nextInt(10);
        order.put("user", u.id);
        order.put("goods_id", goods.getGoodsId());
        order.put("status", "UNPAID");
        orders.put(no, order);
        System.out.println("ORDER " + no + " user " + u.id + " goods " + goods.getGoodsId() + " " + goods.getPayMoney() + " UNPAID");
        return reply.setResponse(result(200)).setOrderNo(no).setPrepayId(order.getString("prepayid")).setAppid(order.getString("appid"))
                .setPartnerid(order.getString("partnerid")).setPackageValue("Sign=WXPay").setNoncestr(order.getString("noncestr"))
                .setTimestamp(order.getString("timestamp")).setSign(sign).build();
    }

    /** Test control: makes the user with this phone a member of the given type (1 month, 2 quarter, 3 year, 4 week) for some days. */
    public synchronized boolean makeMember(long phone, int type, int days) {
        User u = users.get(phone);
        if (u == null || type < 1 || type > 4) return false;
        u.memberExpire = Math.max(u.memberExpire, now()) + days * DAY;
        u.memberType = type;
        System.out.println("MEMBER " + phone + " " + type + " " + u.memberExpire);
        return true;
    }

    /** Test control: the user logs in from elsewhere; the app's connection gets ForceLogout. Returns the new token. */
    public synchronized String loginElsewhere(long phone) {
        User u = users.get(phone);
        return u == null ? null : login(null, u).token;
    }

    /** Stores an uploaded avatar; returns its path under raddr. */
    String upload(String name, byte[] body) {
        files.put("/avatar/" + name, body);
        return "/avatar/" + name;
    }

    String cip(String httpsHost) {
        JSONObject cip = new JSONObject(true);
        cip.put("laddr", new String[]{"127.0.0.1"});
        for (String k : new String[]{"saddr", "raddr", "waddr", "linkaddr"}) cip.put(k, new String[]{httpsHost});
        JSONObject answer = new JSONObject();
        answer.put("data", cip.toJSONString());
        return answer.toJSONString();
    }

    // ---------------------------------------------------------------- helpers and generated files

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return ByteUtil.bytes2HexString(b);
    }

    private static String digest(String algorithm, byte[] data) {
        try {
            return ByteUtil.bytes2HexString(MessageDigest.getInstance(algorithm).digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One second of a sine tone: 8 kHz, 8-bit mono PCM WAV. */
    private static byte[] wav(int hz) {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / 8000.0)));
        return b.array();
    }

    /** A 64x64 PNG of one colour ("#rrggbb"). */
    private static byte[] png(String color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color.substring(1), 16);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
