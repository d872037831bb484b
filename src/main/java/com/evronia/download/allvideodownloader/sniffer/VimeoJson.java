package com.evronia.download.allvideodownloader.sniffer;

import java.util.List;

/**
 * The part of a Vimeo player config that M3U8Util reads: request.files.progressive, one entry per
 * MP4 rendition with its url and quality (such as "720p").
 */
public class VimeoJson {
    private RequestDTO request;

    public RequestDTO getRequest() {
        return request;
    }

    public static class RequestDTO {
        private FilesDTO files;

        public FilesDTO getFiles() {
            return files;
        }

        public static class FilesDTO {
            private List<ProgressiveDTO> progressive;

            public List<ProgressiveDTO> getProgressive() {
                return progressive;
            }

            public static class ProgressiveDTO {
                private String url;
                private String quality;

                public String getUrl() {
                    return url;
                }

                public String getQuality() {
                    return quality;
                }
            }
        }
    }
}
