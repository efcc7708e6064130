// Stand-in for the Amazon Appstore SDK's LicensingService: not the vendor's code; with no Appstore present, no licence is ever granted.
package com.amazon.device.drm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.drm.model.LicenseResponse;

public class LicensingService {

    public static void verifyLicense(Context context, final LicensingListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLicenseCommandResponse(new LicenseResponse(LicenseResponse.RequestStatus.NOT_LICENSED));
            }
        });
    }

    public static String getAppstoreSDKMode() {
        return "PRODUCTION";
    }
}
