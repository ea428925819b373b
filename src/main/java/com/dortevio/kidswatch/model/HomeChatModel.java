/*
 * Chat list reply whose class and items extend MultiItemEntity, the multi-type list entity of the
 * lcrapiddeveloplibrary; LEFT and RIGHT are two view-type constants.
 */
package com.dortevio.kidswatch.model;

import android.graphics.Bitmap;

import com.xiaochao.lcrapiddeveloplibrary.entity.MultiItemEntity;

import java.util.List;

/**
 * <p>功能描述：</p>
 * <p>聊天实体类</p>
 */
public class HomeChatModel extends MultiItemEntity {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;


    /**
     * Starts at -1 so an object never filled from a reply differs from any state a reply sets.
     */
    public int State = -1;
    public List<ItemsBean> Items;

    public static class ItemsBean extends MultiItemEntity {

        /**
         * Defaults to a fixed early date string rather than null.
         */
        public String Created="1900-01-01";
        public int SourceType;
        public int Type;
        public String Content;
        public int Long;
        public boolean IsRead;
        public String IdentityID;
        public int FileId;
        public String SerialNumber;
        public String FileUrl;
        public String Avatar;
        public int UserId;
        /**
         * Playback flag defaulting to false; boxed, so it can also hold null.
         */
        public Boolean IsPlay=false;
        public Bitmap mBitmap;//本地临时接收的图片
        public String VoiceTimeChange="";//语音时长变化时间
    }
}
