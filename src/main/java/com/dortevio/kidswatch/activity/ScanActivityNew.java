package com.dortevio.kidswatch.activity;

/**
 * The scan screen for the current watch models (DeviceModel other than UrlKit.DEVICE_MODEL_VALUE);
 * it scans the QR code on the watch or made by QRcodeActivity.
 */
public class ScanActivityNew extends ScanActivity {
}
