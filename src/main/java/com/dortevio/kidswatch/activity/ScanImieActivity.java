package com.dortevio.kidswatch.activity;

/**
 * The scan screen for the UrlKit.DEVICE_MODEL_VALUE ("UW3") model; it reads the code on the watch
 * label the same way.
 */
public class ScanImieActivity extends ScanActivity {
}
