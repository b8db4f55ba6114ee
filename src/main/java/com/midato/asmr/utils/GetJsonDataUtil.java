/*
 * Reads an asset file into one string with its line breaks removed; on an IOException the trace is
 * printed and whatever was read before it is returned, an empty string if opening failed.
 */
package com.midato.asmr.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    //解析json文件
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // Uses the platform default charset.
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;

            while ((line = bf.readLine()) != null) {
                // readLine strips each terminator, so the lines are joined directly.
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

}
