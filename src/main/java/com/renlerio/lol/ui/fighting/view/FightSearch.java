/*
 * A search-bar entry for the fight home list, object type 2000, carrying the entered game name.
 */
package com.renlerio.lol.ui.fighting.view;

import com.lib.basic.bean.ObjectIn;

/**
 * 战绩首页的搜索栏项(类型2000): 记录输入的游戏ID
 */
public class FightSearch implements ObjectIn {
    public String gameName;

    @Override
    public int getObjectType() {
        return 2000;
    }
}
