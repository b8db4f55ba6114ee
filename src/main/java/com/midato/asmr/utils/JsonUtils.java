/*
 * Looks up display names in two asset files that are reread and parsed with fastjson on each call.
 * job.json maps job codes to names, and address.json is a province, city and area tree that is
 * searched by code, both for names and for the city that contains an area. get_address also writes
 * the list index of each match into three static fields shared by all callers.
 */
package com.midato.asmr.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.midato.asmr.bean.AddressBean;
import com.midato.asmr.bean.AreaBean;
import com.midato.asmr.bean.CityBean;
import com.midato.asmr.bean.JobBean;
import com.midato.asmr.bean.PostionBean;

import java.util.List;

public class JsonUtils {

    public static String job_postions(Context context,int code){
        String job_json = "";
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(context,"job.json");
        List<JobBean> jobBeans = JSON.parseArray(JsonData, JobBean.class);
        for(int i=0;i<jobBeans.size();i++){
            // Any code below 10 returns 未知 at the first entry; otherwise every job list is
            // scanned, the last matching name wins, and no match or an empty list leaves "".
            if(code<10){
                job_json = "未知";
                break;
            }else {
                for (int j = 0; j < jobBeans.get(i).getList().size(); j++) {
                    if (jobBeans.get(i).getList().get(j).getCode() == code) {
                        job_json = jobBeans.get(i).getList().get(j).getName();
                    }
                }
            }
        }
        return job_json;
    }

    /**
     * List indices of the last province, city and area matched by get_address; a code with no
     * match leaves its previous value in place.
     */
    public static int provin_postion = 0;
    public static int city_postion = 0;
    public static int area_postion = 0;
    public static String get_address(Context context,int provin,int city,int area,int types){
        String address = "";
        String provin_json = "";
        String city_json = "";
        String area_json = "";
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(context,"address.json");
        List<AddressBean> addressBeans = JSON.parseArray(JsonData, AddressBean.class);
        for(int i=0;i<addressBeans.size();i++){
            if(addressBeans.get(i).getCode() == provin){
                provin_json = addressBeans.get(i).getName();
                provin_postion = i;
            }
            // Cities and areas are searched under every province, not just the matched one, so
            // with duplicate codes the last match in file order wins.
            for(int j=0;j<addressBeans.get(i).getCityList().size();j++){
                if(addressBeans.get(i).getCityList().get(j).getCode() == city){
                    city_json = addressBeans.get(i).getCityList().get(j).getName();
                    city_postion = j;
                }
                if(addressBeans.get(i).getCityList().get(j).getAreaList()!=null) {
                    for (int x = 0; x < addressBeans.get(i).getCityList().get(j).getAreaList().size(); x++) {
                            if (addressBeans.get(i).getCityList().get(j).getAreaList().get(x).getCode() == area) {
                                area_postion = x;
                                area_json = addressBeans.get(i).getCityList().get(j).getAreaList().get(x).getName();
                            }
                    }
                }
            }
        }

        // Equal names, including both empty when neither code matched, give city-area; otherwise
        // types 3 with an area gives province-city-area, types 5 gives the city alone, and
        // anything else gives province-city.
        if(provin_json.equals(city_json)){
            address = city_json + "-" + area_json;
        }else {
            if(!area_json.isEmpty()&&types==3){
                address = provin_json + "-" + city_json + "-" + area_json;
            }else {
                if(types==5){
                    address = city_json;
                }else {
                    address = provin_json + "-" + city_json;
                }
            }
        }
        return address;
    }

    /**
     * Returns the code of the city whose area list holds area_code, the last such city if several
     * do, or 0 when none does.
     */
    public static long get_code(Context context,int area_code){
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(context,"address.json");
        List<AddressBean> addressBeans = JSON.parseArray(JsonData, AddressBean.class);
        long area_codes = 0;
        for(int i=0;i<addressBeans.size();i++){
            for(int j=0;j<addressBeans.get(i).getCityList().size();j++){
                if(addressBeans.get(i).getCityList().get(j).getAreaList()!=null) {
                    for (int x = 0; x < addressBeans.get(i).getCityList().get(j).getAreaList().size(); x++) {
                        if (addressBeans.get(i).getCityList().get(j).getAreaList().get(x).getCode() == area_code) {
                            area_codes = addressBeans.get(i).getCityList().get(j).getCode();
                        }
                    }
                }
            }
        }
        return area_codes;
    }
}
