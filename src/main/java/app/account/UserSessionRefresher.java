package app.account;

import app.config.AppConfig;
import app.config.AppUtils;
import app.config.EncodedStrings;

import android.content.Context;

import app.lunarcalendar.ScrambledText;
import http.HttpCallback;
import http.HttpClient;
import http.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserSessionRefresher {

    public static void refreshUserSession(final Context context) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }

        final ScrambledText scrambled = new ScrambledText();
        String timestamp = AppUtils.currentTimeMillisString();
        String s1 = scrambled.getDefaultText() + timestamp + scrambled.getFallbackText();
        String signature = AppUtils.md5Hex(s1);
        final HttpParams params = new HttpParams();
        params.put(scrambled.decode(EncodedStrings.actionKey), "lvn_get_userinfo");
        params.put(scrambled.decode(EncodedStrings.userIdKey), AppConfig.locationName);
        s1 = AppUtils.getDeviceId(context);
        params.put(scrambled.decode(EncodedStrings.encodedBytes13), s1);
        params.put(scrambled.decode(EncodedStrings.gameIdKey), scrambled.getDefaultText());
        params.put(scrambled.decode(EncodedStrings.encodedBytes17), timestamp);
        params.put(scrambled.decode(EncodedStrings.encodedBytes18), signature);
        s1 = AppUtils.getAppVersionName(context);
        params.put(scrambled.decode(EncodedStrings.encodedBytes19), s1);
        params.put(scrambled.decode(EncodedStrings.packageKey), context.getPackageName());
        final String userInfoKeyUrl = AppUtils.adjustUrlForSdk(scrambled.decode(EncodedStrings.encodedBytes01) + scrambled.decode(EncodedStrings.encodedBytes02));
        new HttpClient().request(userInfoKeyUrl, params,
                new HttpCallback() {
                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        super.onFailure(t, strMsg);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        try {
                            t = new String(t);
                            JSONObject jsonobject = new JSONObject(t);
                            t = jsonobject.getString("result");
                            if (t != null) {
                                if (t.trim().toUpperCase().equals(scrambled.getConfirmText())) {
                                    AppConfig.locationName = jsonobject.getString("user_id");
                                    AppUtils.setUserId(context, AppConfig.locationName);
                                    t = jsonobject.getString("item_id");
                                    int integer;
                                    if (t != null && t.trim().length() > 0) {
                                        integer = Integer.parseInt(t);
                                        if (AppConfig.launchCount < integer) {
                                            AppConfig.launchCount = integer;
                                        }
                                        if (AppConfig.launchCount >= 1) {
                                            AppUtils.putIntPref(context, "paid_item_id", AppConfig.launchCount);
                                        }
                                    }
                                    t = jsonobject.getString("expired");
                                    if (t != null && t.trim().length() > 0) {
                                        integer = Integer.parseInt(t);
                                        AppConfig.selectedIndex = integer;
                                        AppUtils.putIntPref(context, "item_expired", AppConfig.selectedIndex);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
