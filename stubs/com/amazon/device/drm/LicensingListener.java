// Stand-in for the Amazon Appstore SDK's LicensingListener: not the vendor's code; the app's licence-check callback.
package com.amazon.device.drm;

import com.amazon.device.drm.model.LicenseResponse;

public interface LicensingListener {
    void onLicenseCommandResponse(LicenseResponse licenseResponse);
}
