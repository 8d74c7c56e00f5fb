package app.player;

import app.music.model.NowPlayingInfo;

/**
 * 正在播放信息提供者接口
 */
public interface NowPlayingProvider {
    
    /**
     * 获取当前播放的信息
     * 
     * @return 正在播放信息
     */
    NowPlayingInfo getNowPlaying();
}
