package com.dortevio.kidswatch.model;

import java.util.UUID;

/**
 * @program: KidsWatch
 * @description: 诗词音频
 */
public class PoemSoundModel {
    /** UUID */
    public String rand;

    /** 固件型号 */
    public String modelCode;
    // 24bit DES(machine_no)
    public String machine_no;
    /** 固定值 */
    public String client_key;
    /** Poem */
    public String moduleType;

    /** 诗词ID */
    public String poetryId;

    /**
     * A new random rand per instance. modelCode, machine_no, moduleType and poetryId are left for
     * the caller.
     */
    public PoemSoundModel() {

        this.client_key = "YOUR_CLIENT_KEY";
        this.rand = UUID.randomUUID().toString();
    }
}
