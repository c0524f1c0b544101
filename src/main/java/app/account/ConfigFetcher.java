package app.account;

import app.config.AppConfig;
import app.config.AppUtils;
import app.config.EncodedStrings;

import android.content.Context;

import app.lunarcalendar.ScrambledText;
import http.HttpCallback;
import http.HttpClient;
import http.HttpParams;

public class ConfigFetcher {
    public void loadConfig(final Context context) {
        if (!AppUtils.isNetworkAvailable(context)) {
            return;
        }
        final ScrambledText scrambled = new ScrambledText();
        HttpParams params = new HttpParams();
        String url = AppUtils.adjustUrlForSdk(scrambled.decode(EncodedStrings.encodedBytes04));
        if (url.startsWith("https:")) {
            new HttpClient().request(url, params,
                    new HttpCallback() {
                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            super.onFailure(t, strMsg);
                            if (strMsg == null) {
                                AppConfig.pendingEnabled = true;
                            }
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(String t) {
                            super.onSuccess(t);
                        }

                    });
        }
    }
}
