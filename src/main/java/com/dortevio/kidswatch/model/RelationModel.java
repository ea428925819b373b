/*
 * Request holder whose constructor sets Language from ToolsClass.GetLanguage() and AppId to "83";
 * RelationType is explicitly 0.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

public class RelationModel {
    public RelationModel() {
        new ToolsClass();
        Language = ToolsClass.GetLanguage();
        AppId = "83";
    }

    public int UserId;
    public String Token;
    public String Language;
    public String AppId;
    public int RelationType = 0;
}
