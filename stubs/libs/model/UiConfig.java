package model;

/**
 * Stand-in for UpdateAppUtils' UiConfig (the library is not served here). The stand-in's dialog
 * is the framework's AlertDialog whatever the UI type; the logo is its icon.
 */
public class UiConfig {

    private String mUiType = "SIMPLE";
    private int mUpdateLogoImgRes;

    public void setUiType(String uiType) {
        mUiType = uiType;
    }

    public void setUpdateLogoImgRes(int updateLogoImgRes) {
        mUpdateLogoImgRes = updateLogoImgRes;
    }

    public int getUpdateLogoImgRes() {
        return mUpdateLogoImgRes;
    }
}
