/*
 * Request holder whose Rand gets a new random UUID string per instance. The constructor sets
 * Language from ToolsClass.GetLanguage() and AppId to "83", while Sign and the serial numbers are
 * left for the caller.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

import java.util.UUID;

public class StepThumbsUpModel {
    public StepThumbsUpModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
    }

    public String FromSerialNumber;
    public String SerialNumber;
    public String Sign;
    public String Rand = UUID.randomUUID().toString();
    public String Token;
    public String Language;
    public String AppId;
}
