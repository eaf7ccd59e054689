/*
 * A history entry for the fight home list, reporting object type 2002 and holding a searched game
 * id and server.
 */
package com.renlerio.lol.ui.fighting.view;

import com.lib.basic.bean.ObjectIn;

/**
 * 战绩首页的历史记录项(类型2002): 查询过的游戏ID和服务器
 */
public class FightHistory implements ObjectIn {
    public String gameId;
    public String serverName;
    public String serverIndex;

    @Override
    public int getObjectType() {
        return 2002;
    }
}
