package app.category;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;

import io.reactivex.rxjava3.functions.Function;

/**
 * Renames the file of each emitted VideoInfo using the given name and info.
 */
public class RenameFunction implements Function {
    public final S_Xiazai_Frag fragment;
    public final String name;
    public final VideoInfo info;

    public RenameFunction(S_Xiazai_Frag s_xiazai_frag, String str, VideoInfo videoInfo) {
        this.fragment = s_xiazai_frag;
        this.name = str;
        this.info = videoInfo;
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        // An empty string means success. Any Throwable is printed and thrown on, so the
        // subscriber's onError gets it.
        try {
            this.fragment.renameVideoFile(name, info, (VideoInfo) obj);
            return "";
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }
    }
}
