/*
 * Poem audio reply: a status and a value holding the poem id and one audio entry with id, index
 * and URL; both inner classes are non-static, so their instances need an enclosing reply object.
 */
package com.dortevio.kidswatch.model;

/**
 * @program: KidsWatch
 * @description: 诗词音频响应参数
 */
public class PoemSoundResponseModel {

    public String status;
    public PoemSoundInfo value;

    public class PoemAudioInfo {

        public long id;
        public int indexNo;
        public String url;
    }

    public class PoemSoundInfo {

        public String poetryId;
        public PoemAudioInfo audio;
    }
}
