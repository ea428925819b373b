/*
 * Detail item whose equality depends only on name and id. tutId, the download URL, itemSelectMark,
 * isPlay and the other fields are ignored when comparing.
 */
package com.dortevio.kidswatch.model;

public class SyncDetailData{
    public long tutId;
    public String name;
    public String fileDownloadUrl;
    public int indexNo;
    public String moduleType;
    public String id;
    public String intro;
    public int subjectId;
    public boolean itemSelectMark = false;

    /**
     * Equal when both name and id match, e.g. same name and id but a different tutId still
     * compares equal. This object's name and id must be non-null or a NullPointerException is
     * thrown, while null fields on the other object just give false.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof SyncDetailData){
            SyncDetailData data = (SyncDetailData)o;
            // 匹配名称和id
            if(name.equals(data.name) && id.equals(data.id)){
                return true;
            } else {
                return false;
            }
        }else {
            // Reached for null or any non-SyncDetailData, which cannot be this instance, so
            // Object.equals returns false.
            return super.equals(o);
        }
    }

    public boolean isPlay = false;
}
