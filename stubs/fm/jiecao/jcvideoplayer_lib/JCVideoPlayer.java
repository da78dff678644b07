/*
 * A plain stand-in written for this project, because no registry reachable here serves the
 * JieCao video player library (fm.jiecao:jiecaovideoplayer). It replaces
 * fm.jiecao.jcvideoplayer_lib.JCVideoPlayer with the one member the app calls. Nothing in this
 * app plays video through it, so there is never a playing video to release.
 */
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayer {

    /**
     * Nothing plays, so there is nothing to release.
     */
    public static void releaseAllVideos() {
    }
}
