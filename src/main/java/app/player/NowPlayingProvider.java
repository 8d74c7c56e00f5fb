package app.player;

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
