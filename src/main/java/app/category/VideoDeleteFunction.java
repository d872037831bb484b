package app.category;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;

import io.reactivex.rxjava3.functions.Function;

/**
 * Rx mapping step that deletes the files for videoInfo together with the incoming VideoInfo.
 */
public class VideoDeleteFunction implements Function {
    /**
     * =============================== 成员变量 ===============================
     */
    public final S_Xiazai_Frag fragment;
    public final VideoInfo videoInfo;

    /**
     * =============================== 构造方法 ===============================
     */
    public VideoDeleteFunction(S_Xiazai_Frag fragment, VideoInfo videoInfo) {
        this.fragment = fragment;
        this.videoInfo = videoInfo;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final Object apply(Object obj) {
        // Returns "" on success. On any Throwable it returns the input unchanged, so the stream
        // carries on instead of failing.
        try {
            fragment.deleteVideoFiles(videoInfo, (VideoInfo) obj);
            return "";
        } catch (Throwable th) {
            th.printStackTrace();
            return obj;
        }
    }
}
