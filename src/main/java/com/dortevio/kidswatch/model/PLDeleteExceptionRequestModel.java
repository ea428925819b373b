/*
 * Request to delete an exception message, identifying it by a string exception id and the user id.
 */
package com.dortevio.kidswatch.model;

/**
 * @program: KidsWatch
 * @description: 删除异常消息
 */
public class PLDeleteExceptionRequestModel {

    /**
     * 异常id
     */

    public String ExceptionId;
    /**
     * 用户id
     */

    public int UserId;

    /**
     * Unlike the other request models here, this one carries no Token, Language or AppId.
     */
    public String getExceptionId() {
        return ExceptionId;
    }

    public void setExceptionId(String ExceptionId) {
        this.ExceptionId = ExceptionId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
