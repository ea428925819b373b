/*
 * Holds the fields of one request to add or change a relation entry: user, entry Id, type, name
 * and Base64 image data.
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 *  新增删除亲情号码 接口
 */

public class AddDelRelationModel {

    public String Token;	           // TOKEN验证

    public int Id;	                  //ID，新增为-1,修改大于-1
    public int UserId;	             //当前用户Id
    public int RelationType= 2;     	 //关系ID
    public String Name;	          //名称
    public String ImgBase64Data;   	 //BASE64处理过的图片数据
    /**
     * Read once when the object is built, so later language changes are not seen.
     */
    public String Language= ToolsClass.GetLanguage();
    public String AppId="83";
}
