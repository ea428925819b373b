/*
 * Request to delete several files in one call; for example, ids 3 and 7 go as "3|7".
 */
package com.dortevio.kidswatch.model;

import com.dortevio.kidswatch.utils.ToolsClass;

/**
 * 批量删除起点图片
 */

public class DeleteFileByIdsModel {

    public String FileIds;//	ID，删除时如果使用多个ID，已"|"连接
    public String Token;//	TOKEN验证
    public String Language= new ToolsClass().GetLanguage();
    public String AppId="83";

}
