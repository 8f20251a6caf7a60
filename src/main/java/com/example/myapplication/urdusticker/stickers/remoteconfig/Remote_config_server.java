/*
 * Holds remote configuration values read with Gson. Each field is bound to the JSON key named in
 * @SerializedName, and @Expose marks it for inclusion when Gson is built to honor that annotation.
 * Only the two native flags have getters.
 */
package com.example.myapplication.urdusticker.stickers.remoteconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Remote_config_server {
    public final int getIsnativeOnStickersDeatil() {
        return this.isnativeOnStickersDeatil;
    }

    public final int getIsnativeOnStickersList() {
        return this.isnativeOnStickersList;
    }

    @Expose
    @SerializedName("isAdmobStatusscreen")
    private int isAdmobStatusscreen;

    @Expose
    @SerializedName("isAdmobStickersscreen")
    private int isAdmobStickersscreen;
    @Expose
    @SerializedName("isAppStratAdsAdmob")
    private int isAppStratAdsAdmob;
    @Expose
    @SerializedName("isApplovinBeforeExit")
    private int isApplovinBeforeExit;
    @Expose
    @SerializedName("isShowAdmobIntersStartScreen")
    private int isShowAdmobIntersStartScreen;
    @Expose
    @SerializedName("isShowInterestial")
    private int isShowInterestial;
    @Expose
    @SerializedName("isnativeOnStickersDeatil")
    private int isnativeOnStickersDeatil;
    @Expose
    @SerializedName("isnativeOnStickersList")
    private int isnativeOnStickersList;
    @Expose
    @SerializedName("isAdmobSpeachscreen")
    private int isAdmobSpeachscreen;

    /**
     * The implicit no-argument constructor runs these initializers, so Gson keeps these defaults
     * when the JSON omits the key; int fields without an initializer default to 0.
     */
    @Expose
    @SerializedName("rateUsGifName")
    private String rateUsGifName="rate_us3.webp";

    @Expose
    @SerializedName("interestialAfterClick")
    private int interestialAfterClick=5;

    @Expose
    @SerializedName("isShowRateUsDia")
    private int isShowRateUsDia=1;

    @Expose
    @SerializedName("rateUsText")
    private String rateUsText="Please rate us";
}
