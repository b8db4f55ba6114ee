package com.galmevik.bean;

/**
 * Server addresses from config/getcip: socket (laddr), service (saddr), resource (raddr),
 * web (waddr) and link (linkaddr) hosts, each a list of host[:port].
 */
public class Cip {
    /**
     * Each array is null until set. Entries are host or host:port strings as sent and are not
     * split or checked here.
     */
    private String[] laddr;
    private String[] saddr;
    private String[] raddr;
    private String[] waddr;
    private String[] linkaddr;

    public String[] getLaddr() {
        return laddr;
    }

    public void setLaddr(String[] laddr) {
        this.laddr = laddr;
    }

    public String[] getSaddr() {
        return saddr;
    }

    public void setSaddr(String[] saddr) {
        this.saddr = saddr;
    }

    public String[] getRaddr() {
        return raddr;
    }

    public void setRaddr(String[] raddr) {
        this.raddr = raddr;
    }

    public String[] getWaddr() {
        return waddr;
    }

    public void setWaddr(String[] waddr) {
        this.waddr = waddr;
    }

    public String[] getLinkaddr() {
        return linkaddr;
    }

    public void setLinkaddr(String[] linkaddr) {
        this.linkaddr = linkaddr;
    }
}
