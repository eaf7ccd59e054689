/*
 * Data holder for a discovery feed entry. getMaxPicInfo finds the tallest picture in picsList,
 * with sizes taken from the file names, and scales it to fit the screen width, capped at 70% of
 * screen height. It caches the result in maxPic. isAndroid tests the appId prefix.
 */
package com.renlerio.lol.bean;

import com.lib.basic.utils.Utils;
import com.renlerio.lol.manager.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现活动
 */

public class AppFind {
    public String appIcoUrl;
    public String appName;
    public String userIcoUrl;
    public String userName;
    public String time;
    public String picUrl;
    public String other;
    public String city;
    public long dbTime;
    public String appDes;
    public ArrayList<String> picsList;
    public List<String> certsArray;
    public ArrayList<String> tagsList;
    public ArrayList<User> likeUserList;
    public String tags;
    public String appId;
    public String appPackageName;
    public int dbId;
    public int statue;
    public int favStatue;
    public int likeNum;
    public int readedNum;
    public int moneyNum;
    public int replynum;
    public int userUid;
    public int noteId;
    public int gameId;

    /**
     * Holds [width, height]; a positive height marks the cached result, and the same array is
     * returned to every caller.
     */
    int[] maxPic = new int[]{0, 0};

    /**
     * @return 最大图片尺寸, 宽度不超过屏幕宽度, 高度不超过屏幕高度 * 0.7
     */
    public int[] getMaxPicInfo() {
        if (picsList == null || picsList.isEmpty()) {
            return maxPic;
        }
        // Once computed, the size is not recomputed even if picsList or the screen changes; if all
        // heights are 0 it is recomputed on each call.
        if (maxPic[1] > 0) {
            return maxPic;
        }
        maxPic[0] = 0;
        maxPic[1] = 0;
        for (String name :
                picsList) {
            int[] info = Utils.parseSizeFromName(name);
            // Only height picks the winner, and ties keep the first picture.
            if (info[1] > maxPic[1]) {
                maxPic[1] = info[1];
                maxPic[0] = info[0];
            }
        }
        int screenWith = AppManager.getInstance().screenWidth;
        int mH = (int) (AppManager.getInstance().screenHeight * 0.7);
        if (maxPic[0] > screenWith) {
            // Keeps the aspect ratio, e.g. 1440x2000 on a 1080-wide screen gives 1080x1500; with a
            // screen height of 1920, mH is 1344 and the height is then cut to 1344 while the width
            // stays 1080.
            maxPic[1] = maxPic[1] * screenWith / maxPic[0];
            maxPic[0] = screenWith;
        }
        if (maxPic[1] > mH) {
            maxPic[1] = mH;
        }
        return maxPic;
    }

    public boolean isAndroid() {
        return appId.startsWith("android");
    }
}
