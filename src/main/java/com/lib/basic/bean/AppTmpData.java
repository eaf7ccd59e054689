package com.lib.basic.bean;

/**
 * 运行期间临时保存的数据
 */
public class AppTmpData {
    /** 钱包密码, 校验后到兑换前暂存 */
    public String secret;
}
