/*
 * RxJava mapping step that deletes a stored video's files through the fragment and maps success to
 * a String. It holds the fragment and one VideoInfo, and apply passes that VideoInfo together with
 * the incoming item to deleteVideoFiles. The stream must therefore emit VideoInfo values.
 */
package app.category;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;

import io.reactivex.rxjava3.functions.Function;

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
    public final Object apply(Object obj) throws Throwable {
        // Returns "" on success. Any Throwable is printed and thrown on, so the observer's
        // onError gets it.
        try {
            // An input that is not a VideoInfo throws ClassCastException, which the catch below
            // also prints and rethrows.
            fragment.deleteVideoFiles(videoInfo, (VideoInfo) obj);
            return "";
        } catch (Throwable th) {
            th.printStackTrace();
            throw th;
        }
    }
}
