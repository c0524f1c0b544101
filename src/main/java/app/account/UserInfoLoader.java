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

public class UserInfoLoader {
    private String optStringField(JSONObject jsonobject, String s) {
        String s1;
        if (jsonobject == null) {
            return "";
        }
        try {
            s = jsonobject.getString(s);
        } catch (Exception exception) {
            return "";
        }
        if (s == null) {
            s1 = "";
        } else {
            s1 = s;
        }
        return s1;
    }

    private void parseUserInfo(Context context, ScrambledText scrambled, String reply) {
        try {
            reply = new String(reply);
            JSONObject jsonobject = new JSONObject(reply);
            String result = jsonobject.getString("result");
            if (result == null || !result.trim().toUpperCase().equals(scrambled.getConfirmText())) {
                return;
            }
            String value;
            int i;

            AppConfig.pendingText = "";
            value = optStringField(jsonobject, scrambled.decode(EncodedStrings.encodedBytes21));
            if (value.length() > 5) {
                AppConfig.pendingText = value;
            }
            value = optStringField(jsonobject, scrambled.decode(EncodedStrings.encodedBytes22));
            i = value.trim().length();
            if (i > 0) {
                try {
                    i = Integer.parseInt(value);
                    if (i >= 25) {
                        AppConfig.startHour = i;
                    }
                    if (AppConfig.startHour < 25) {
                        AppConfig.startHour = 25;
                    }
                } catch (Exception exception) {

                }
            }
            AppConfig.lastUserId = null;
            value = optStringField(jsonobject, scrambled.decode(EncodedStrings.encodedBytes23));
            if (value != null && value.trim().length() > 0) {
                AppConfig.lastUserId = value;
            }
            AppConfig.lastNoteId = null;
            value = optStringField(jsonobject, scrambled.decode(EncodedStrings.encodedBytes24));
            if (value != null && value.trim().length() > 0) {
                AppConfig.lastNoteId = value;
            }
            value = optStringField(jsonobject, scrambled.decode(EncodedStrings.encodedBytes25));
            if (value.equals("1")) {
                AppConfig.pendingFlag = true;
            }
            value = optStringField(jsonobject, scrambled.decode(EncodedStrings.encodedBytes26));
            if (value.length() > 10) {
                AppConfig.pendingTitle = value;
            } else {
                AppConfig.pendingTitle = scrambled.decode(EncodedStrings.encodedBytes32);
            }
            value = optStringField(jsonobject, scrambled.decode(EncodedStrings.encodedBytes27));
            if (value != null && value.length() > 5) {
                AppConfig.pendingNote = value;
            }
            value = optStringField(jsonobject, scrambled.decode(EncodedStrings.encodedBytes30));
            AppConfig.pendingTime = value;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchUserInfo(final Context context) {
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
        final String userInfoKeyUrl = AppUtils.adjustUrlForSdk(scrambled.decode(EncodedStrings.encodedBytes01) + scrambled.decode(EncodedStrings.encodedBytes03));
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
                        parseUserInfo(context, scrambled, t);
                    }
                });
    }
}
