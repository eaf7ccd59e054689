package com.renlerio.lol.ui.story;

/**
 * 故事模块的配置, 由 AppConfig.getStoryConfig() 按需创建
 */
public class StoryConfig {
}
