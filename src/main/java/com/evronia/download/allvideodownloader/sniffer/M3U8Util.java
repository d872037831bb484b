/*
 * Turns a sniffed HTTP response into a list of VideoInfo download entries, and measures the
 * playing time of an HLS playlist. addVideoToList uses only the content-length and content-type
 * headers to describe one direct file. addVideosToListFromJson reads a JSON body from the Vimeo
 * host into one entry per progressive quality. addVideosToListFromM3U8 reads a playlist body line
 * by line with per-host rules. All three build their entries through addVideoItem, which cleans
 * the file name. figureM3U8Duration fetches a playlist on its own and adds up segment lengths,
 * following the first variant of a master playlist.
 */
package com.evronia.download.allvideodownloader.sniffer;

import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.utils.CommonUtils;
import com.evronia.download.allvideodownloader.utils.HttpRequestUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.google.gson.Gson;

/**
 * Holds no state; every method is static and builds a fresh list per call, so calls may come in
 * any order.
 */
public class M3U8Util {



    /**
     * Returns an empty list when either header is missing, when the host or type is excluded
     * below, or when the parsed length is not positive. Malformed URLs raise
     * MalformedURLException, an IOException, which ends the method with the list built so far.
     */
    public static List<VideoInfo> addVideoToList(HttpRequestUtil.HeadRequestResponse resp, String url, String fileName) {
        String source = "";
        // The connection is closed first because only the header map and the reported real URL are
        // used here; the body is never read.
        resp.getHttpURLConnection().disconnect();
        List<VideoInfo> videoInfoList = new ArrayList<>();
        try {
            if (resp.getHeaderMap().get("content-length") != null && resp.getHeaderMap().get("content-type") != null) {
                String length = resp.getHeaderMap().get("content-length").toString();
                String type = resp.getHeaderMap().get("content-type").toString();
                // trueurl is the URL the response reports, which may differ from url. The host
                // checks and the file-name search below are made against it.
                String trueurl = resp.getRealUrl();
                String host = new URL(url).getHost();
                // Twitter and Vimeo pages are handled by the playlist and JSON methods in this
                // class, so no direct entry is made for them here.
                if ((host.contains("twitter.com")) || (host.contains("vimeo.com")) || type.equals("video/mp2t")) {
                    return videoInfoList;
                }
                // For this host an entry is made only when the real URL sits on the named CDN
                // host.
                if (host.contains("pornhub.com") && !new URL(trueurl).getHost().contains("phncdn.com")) {
                    return videoInfoList;
                }
                // With no name given, the name becomes "audio" or "video" from the content type. A
                // given name for an audio type gets the "[AUDIO ONLY]" prefix, but an .mp4 segment
                // of the real URL can still replace it.
                if (fileName == null) {
                    if (type.contains("audio")) {
                        fileName = "audio";
                    } else {
                        fileName = "video";
                    }
                } else {
                    if (type.contains("audio")) {
                        fileName = "[AUDIO ONLY]" + fileName;
                    }
                }
                // Pages on the YouTube host, or responses served from googlevideo.com, produce no
                // entry.
                if (!host.contains("youtube.com") && !new URL(trueurl).getHost().contains("googlevideo.com")) {
                    if (host.contains("facebook.com")){
                        // When the URL has a "&bytestart" range part, it is cut back to the whole
                        // file. The result is the fixed prefix, then everything from "fbcdn" up to
                        // just before "&bytestart". For example
                        // "...fbcdn.net/v/x.mp4?a=1&bytestart=0&byteend=9" keeps
                        // "fbcdn.net/v/x.mp4?a=1".
                        int byteStartIndex  = trueurl.lastIndexOf("&bytestart");
                        int fbcdnIndex = trueurl.indexOf("fbcdn");
                        if (byteStartIndex > 0){
                            trueurl =  "https://video.xx."+trueurl.substring(fbcdnIndex,byteStartIndex);
                        }
                    }
                    // Hosts not named below, the tiktok.com one included, leave source null. It
                    // becomes both the website and the page title of the entry.
                    source = null;
                    if (host.contains("facebook.com")) {
                        source = "facebook.com";
                    } else if (host.contains("instagram.com")) {
                        source = "instagram.com";
                    } else if (host.contains("pornhub.com")) {
                        source = "pornhub.com";
                    } else if (host.contains("imdb.com")) {
                        source = "imdb.com";
                    } else if (host.contains("tiktok.com")) {

                    }

                    // Only an exact "video/mp4" match gives mp4. A type with parameters, such as
                    // "video/mp4; codecs=...", keeps webm.
                    String fileExt = "webm";
                    if (type.equals("video/mp4")) {
                        fileExt = "mp4";
                    }
                        if (type.equals("video/mp2t")) {
                            fileExt = "ts";
                        }
                        // Strips every non-digit, so a header value of "12,345" becomes "12345".
                        String size = Pattern.compile("[^0-9]").matcher(length).replaceAll("").trim();
                        // The character class splits on '/', '|' and '?'. For ".../abc_n.mp4?x=1"
                        // the segment "abc_n.mp4" is found and the name becomes "abc_n". When
                        // several segments match, the last one wins, and it replaces any given or
                        // audio-prefixed name.
                        String[] items = trueurl.split("[/|?]");

                        for (String item : items) {
                            if (item.matches("(.*).mp4")) {
                                fileName = item.replace(".mp4", "");
                            }
                        }

                        if (Long.parseLong(size) <= 0) {
                            return videoInfoList;
                        }

                        addVideoItem(videoInfoList, fileName, trueurl, fileExt, Long.parseLong(size), url, false, null, source);
                }
                if (BaseApp.getInstance().getDataDto().getMedia_type() != 2) {
                    return videoInfoList;
                }
            }


        } catch (IOException e) {
        }
        return videoInfoList;
    }

    /**
     * Only the vimeo.com host produces entries. Its whole body is read as the player JSON, and
     * each progressive file becomes one unchunked mp4 entry named fileName_quality, with size 0.
     * Any exception is printed and leaves the list as built so far.
     */
    public static List<VideoInfo> addVideosToListFromJson(HttpRequestUtil.HeadRequestResponse resp, String url, String fileName, String html) {
        List<VideoInfo> videoInfoList = new ArrayList<>();
        try {


            // A missing content-type makes toString throw a NullPointerException. The catch below
            // handles it, so the result is an empty list.
            String type = resp.getHeaderMap().get("content-type").toString();
            String host = new URL(url).getHost();
            InputStream is;
            String res = "";

            if (host.contains("vimeo.com")) {
                is = resp.getHttpURLConnection().getInputStream();
                // Copies the body in 1024-byte chunks until read returns -1, so bodies of any
                // length are collected whole.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] b = new byte[1024];
                int len = -1;
                while ((len = is.read(b)) != -1) {
                    baos.write(b, 0, len);
                }
                byte[] buffer = baos.toByteArray();
                baos.close();

                // Decodes with the platform default charset.
                res = new String(buffer);

                if (fileName == null) {
                    fileName = "video";
                }


                if (host.contains("vimeo.com")) {


                    VimeoJson vimeoJson = new Gson().fromJson(res, VimeoJson.class);
                    // A missing request, files or progressive section throws a
                    // NullPointerException. The catch handles it and the result is empty.
                    List<VimeoJson.RequestDTO.FilesDTO.ProgressiveDTO> progressiveList = vimeoJson.getRequest().getFiles().getProgressive();

                    for (VimeoJson.RequestDTO.FilesDTO.ProgressiveDTO progressive : progressiveList) {
                        String videoUrl = progressive.getUrl();
                        String quality = progressive.getQuality();
                        addVideoItem(videoInfoList, fileName + "_" + quality, videoUrl, "mp4", 0, url, false, quality, "vimeo.com");
                    }

                    return videoInfoList;
                }

            }


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Runs on every exit, the return inside the try included, so the connection is always
            // closed here.
            resp.getHttpURLConnection().disconnect();
        }
        return videoInfoList;
    }


    /**
     * Here html is the playlist URL: its last ".m3u8" segment names the files and its directory
     * resolves relative URIs. The response body is the playlist itself. Each host branch marks its
     * entries as chunked and closes the connection before returning.
     */
    public static List<VideoInfo> addVideosToListFromM3U8(HttpRequestUtil.HeadRequestResponse resp, String url, String fileName, String html) {
        List<VideoInfo> videoInfoList = new ArrayList<>();

        try {
            Object type0 = resp.getHeaderMap().get("content-type");

            if (type0 != null) {
                String type = resp.getHeaderMap().get("content-type").toString();
                String host = new URL(url).getHost();

                // For any other host, or with no content-type, the list comes back empty after
                // the last disconnect closes the connection.
                if (host.contains("twitter.com") || host.contains("metacafe.com") || host.contains("dailymotion.com") || host.contains("myspace.com") || host.contains("twitch.tv") || host.contains("pornhub.com")) {
                    // The body is opened only for the listed hosts. Each branch below consumes it
                    // at most once.
                    BufferedReader br = new BufferedReader(new InputStreamReader(resp.getHttpURLConnection().getInputStream()));
                    String line;

                    if (fileName == null) {
                        fileName = "video";
                    }

                    if (host.contains("twitter.com")) {
                        long size = 0;
                        String chicun = null;
                        // Takes the name from the last ".m3u8" segment of the playlist URL. For
                        // ".../pl/abc.m3u8?tag=1" the name is "abc".
                        String[] parts = html.split("[/|?]");

                        for (String part : parts) {
                            if (part.matches("(.*).m3u8")) {
                                fileName = part.replace(".m3u8", "");
                            }
                        }

                        // Every line holding ".m3u8" is taken as a host-relative variant path.
                        // chicun is the first path segment shaped like "1280x720". For
                        // "/v/pl/1280x720/a.m3u8" the entry is named "abc_1280x720". A line with
                        // no such segment reuses the previous value, or "null" on the first line.
                        while ((line = br.readLine()) != null) {
                            if (line.contains(".m3u8")) {
                                String variantUrl = line;
                                String fileName1 = fileName;

                                variantUrl = "https://video.twimg.com" + variantUrl;

                                String[] segments = variantUrl.split("/");
                                for (String segment : segments) {
                                    if (segment.matches("^\\d+[x|X]\\d+$")) {
                                        chicun = segment;
                                        break;
                                    }
                                }

                                addVideoItem(videoInfoList, fileName1 + "_" + chicun, variantUrl, "mp4", size, url, true, chicun, "twitter.com");
                            }
                        }

                        resp.getHttpURLConnection().disconnect();

                        return videoInfoList;
                    }

                    if (host.contains("metacafe.com")) {
                        try {
                            // Keeps html up to and including its last '/', so "a/b/master.m3u8"
                            // gives "a/b/", and relative variant lines are appended to it.
                            String prefix = html.substring(0, html.lastIndexOf("/") + 1);
                            long size = 0;
                            String chicun = null;

                            while ((line = br.readLine()) != null) {
                                if (line.contains("BANDWIDTH")) {
                                    // An attribute line is followed by its variant URI, which is
                                    // read right after it. Size stays 0 here.
                                    String[] attributes = line.split(",");
                                    for (String entry : attributes) {
                                        entry = entry.trim();
                                        // The RESOLUTION value, such as "640x360", becomes chicun
                                        // and the name suffix. The BANDWIDTH match leaves size at
                                        // 0.
                                        if (entry.matches("^RESOLUTION=(.*)$")) {
                                            chicun = entry.trim().replace("RESOLUTION=", "");
                                        } else if (entry.matches("^BANDWIDTH=(.*)$")) {
                                            size = Long.parseLong("0");
                                        }
                                    }

                                    // At the end of the stream readLine returns null, and the URL
                                    // becomes the prefix followed by "null".
                                    String chunkUrl = br.readLine();

                                    addVideoItem(videoInfoList, fileName + "_" + chicun, prefix + chunkUrl, "mp4", size, url, true, chicun, "metacafe.com");
                                }
                            }

                            // Second pass for lines that point to nested playlists
                            while ((line = br.readLine()) != null) {
                                if (line.contains(".m3u8")) {
                                    String chunkUrl = prefix + line;
                                    for (String part : chunkUrl.split("/")) {
                                        if (part.trim().matches("^\\d+[x|X]\\d+$")) {
                                            chicun = part;
                                        }
                                    }
                                    addVideoItem(videoInfoList, fileName + "_" + chicun, chunkUrl, "mp4", 0, url, true, chicun, "metacafe.com");
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            resp.getHttpURLConnection().disconnect();
                        }

                        return videoInfoList;
                    }

                    if (host.contains("dailymotion.com")) {
                        try {
                            String chicun = null;
                            String[] parts = html.split("[/|?]");

                            for (String part : parts) {
                                if (part.matches("(.*).m3u8")) {
                                    fileName = part.replace(".m3u8", "");
                                }
                            }
                            while ((line = br.readLine()) != null) {
                                // Only lines containing ".mp4" are taken as attribute lines. Their
                                // RESOLUTION and BANDWIDTH values are read, and the next line is
                                // the variant URL.
                                if (line.contains(".mp4")) {
                                    long size = 0;
                                    boolean duplicate = false;
                                    String[] attributes = line.split(",");
                                    for (String entry : attributes) {
                                        if (entry.trim().matches("^RESOLUTION=(.*)$")) {
                                            chicun = entry.trim().replace("RESOLUTION=", "");


                                            for (VideoInfo videoInfo :videoInfoList ) {
                                                if (chicun.equals(videoInfo.getChicun())) {
                                                    // This resolution is listed already, so the
                                                    // variant is skipped.
                                                    duplicate = true;
                                                    break;
                                                }
                                            }

                                        } else if (entry.matches("^BANDWIDTH=(.*)$")) {
                                            // size takes the raw BANDWIDTH number, so
                                            // "BANDWIDTH=2000000" stores 2000000.
                                            size = Long.parseLong(entry.replace("BANDWIDTH=", ""));
                                        }
                                    }

                                    // The URL line is consumed even for a skipped duplicate, so it
                                    // is never read as the next attribute line. With two 1280x720
                                    // variants, only the first is listed.
                                    String videoUrl = br.readLine();
                                    if (duplicate) {
                                        continue;
                                    }

                                    addVideoItem(videoInfoList, fileName + "_" + chicun, videoUrl, "mp4", size, url, true, chicun, "dailymotion.com");
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            resp.getHttpURLConnection().disconnect();
                        }
                        return videoInfoList;
                    }

                    if (host.contains("myspace.com")) {
                        // No body parsing: the playlist URL itself becomes the single entry, with
                        // size 0 and no chicun.
                        addVideoItem(videoInfoList, fileName, html, "mp4", 0, url, true, null, "myspace.com");
                        resp.getHttpURLConnection().disconnect();
                        return videoInfoList;
                    }

                    if (host.contains("twitch.tv")) {
                        try {
                            String chicun = null;
                            String[] parts = html.split("[/|?]");

                            for (String part : parts) {
                                if (part.matches("(.*).m3u8")) {
                                    fileName = part.replace(".m3u8", "");
                                }
                            }

                            while ((line = br.readLine()) != null) {
                                // chicun comes from the VIDEO attribute with its quotes kept.
                                // VIDEO="720p60" gives a chicun with quotes, and addVideoItem
                                // turns them into underscores only in the file name. size takes
                                // the BANDWIDTH value, and the following line is the variant URL.
                                if (line.contains("RESOLUTION=")) {
                                    long size = 0;
                                    String item = line;

                                    String[] entries = item.split(",");
                                    for (String entry : entries) {
                                        if (entry.trim().matches("^VIDEO=(.*)$")) {
                                            chicun = entry.trim().replace("VIDEO=", "");
                                        } else if (entry.matches("^BANDWIDTH=(.*)$")) {
                                            size = Long.parseLong(entry.replace("BANDWIDTH=", ""));
                                        }
                                    }
                                    addVideoItem(videoInfoList, fileName + "_" + chicun, br.readLine(), "mp4", size, url, true, chicun, "twitch.tv");
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            resp.getHttpURLConnection().disconnect();
                        }
                        return videoInfoList;
                    }

                    if (host.contains("pornhub.com")) {
                        // Resolves the URL line after each RESOLUTION line against the playlist
                        // directory, as in the metacafe.com branch. Size stays 0.
                        String prefix = html.substring(0, html.lastIndexOf("/") + 1);
                        long size = 0;
                        String chicun = null;

                        while ((line = br.readLine()) != null) {
                            if (line.contains("RESOLUTION=")) {
                                String item = line;

                                String[] entries = item.split(",");
                                for (String entry : entries) {
                                    if (entry.trim().matches("^RESOLUTION=(.*)$")) {
                                        chicun = entry.trim().replace("RESOLUTION=", "");
                                    }
                                }
                                addVideoItem(videoInfoList, fileName + "_" + chicun, prefix + br.readLine(), "mp4", size, url, true, chicun, "pornhub.com");
                            }
                        }
                        resp.getHttpURLConnection().disconnect();
                        return videoInfoList;
                    }
                }
            }
            // Reached for hosts outside the list or when content-type is absent. The connection is
            // closed and the list stays empty.
            resp.getHttpURLConnection().disconnect();
        } catch (IOException e) {
            e.printStackTrace();
            resp.getHttpURLConnection().disconnect();
        }
        return videoInfoList;
    }


    /**
     * Replaces each of \ / : * ? " < > | in the name with '_', so "a:b?c" becomes "a_b_c". The
     * url, chicun and source are stored unchanged. source fills both the website and the page
     * title, and sourceUrl records the page the entry came from.
     */
    private static void addVideoItem(List<VideoInfo> videoInfoList, String fileName, String url, String fileExt, long size, String sourceUrl, boolean isChunked, String chicun, String source) {
        String validFileName = fileName.replaceAll("[\\\\/:\\*\\?\\\"<>\\|]", "_");

        VideoInfo item = new VideoInfo();
        item.setUrl(url);
        item.setFileName(validFileName);
        item.setType(fileExt);
        item.setSize(size);
        item.setWebSite(source);
        item.setChicun(chicun);
        item.setSourcePageUrl(sourceUrl);
        item.setSourcePageTitle(source);
        item.setChunked(isChunked);
        videoInfoList.add(item);
    }


    /**
     * Prints the results of the regular expressions and splits used above. Nothing else in this
     * class calls it.
     */
    public static void main(String[] args) {

        String fileName = "a \\/:*?\"<>|";
        String validFileName = fileName.replaceAll("[\\\\/:\\*\\?\\\"<>\\|]", "_");
        System.out.println("===fileName==" + CommonUtils.humanReadableBytes(1022));

        String s = "sdasdada/asd|ss".replace("[/|?]", "_");
        System.out.println("===s==" + s);

        // Prints false, because the string is not two digit groups joined by x, X or '|'. The date
        // check on the next line prints true, since each group's length is within its range.
        boolean a = "sdasdada/asd|ss".matches("^\\d+[x|X]\\d+$");
        boolean b = "2011-22-22".matches("\\d{4,5}\\-\\d{1,2}\\-\\d{1,2}");
        System.out.println("===a==" + a);
        System.out.println("===b==" + b);


        String  trueurl = "https://video.fkix2-2.fna.fbcdn.net/v/t42.9040-2/10000000_946358535745768_6466035537135271936_n.mp4?_nc_cat=100&_nc_sid=985c63&efg=eyJybHIiOjQ3MSwicmxhIjoxNDUwLCJ2ZW5jb2RlX3RhZyI6InN2ZV9zZCJ9&_nc_ohc=n7UhKPbQTgAAX8_0seE&_nc_ht=video.fkix2-2.fna&oh=8384e6b88cb9fd172628fd1532c15eef&oe=5F818AF9";
        // Uses the same split as addVideoToList, so the printed segment is the one that would
        // become the file name.
        String[] rua2 = trueurl.split("[/|?]");

        for (String s3 : rua2) {
            if (s3.matches("(.*).mp4")) {
                String fbName = s3;
                System.out.println("=="+fbName);
            }
        }
    }
    /**
     * Fetches the playlist with GET and adds the number after every "#EXTINF:" line until a
     * "#EXT-X-STREAM-INF" line appears. The line after that entry then sets the result, and only
     * the first variant is followed. Any failure, network errors included, is printed and returns
     * the total reached so far.
     */
    public static double figureM3U8Duration(String url) {
        double duration = 0.0;
        try {
            HttpRequestUtil.HeadRequestResponse response = HttpRequestUtil.sendGetRequest(url);
            String responseStr = HttpRequestUtil.getResponseString(response);
            // Lines are trimmed below, so CRLF endings still match the prefixes.
            String[] ls2 = responseStr.split("\n");
            boolean isList = false;
            for (String str : ls2) {
                str = str.trim();
                if(isList == false) {
                    if (str.startsWith("#")) {
                        if (str.startsWith("#EXT-X-STREAM-INF")) {
                            isList = true;
                        } else if (str.startsWith("#EXTINF:")) {
                            // The length lies between the 8-character "#EXTINF:" prefix and the
                            // first comma. "#EXTINF:9.5,title" gives "9.5". With no comma, indexOf
                            // returns -1, so the line end is used: "#EXTINF:10" gives 10.
                            int idx = str.indexOf(",");
                            if (idx <= 8) {
                                idx = str.length();
                            }
                            try {
                                double durationInc = Double.parseDouble(str.substring(8, idx).trim());
                                duration += durationInc;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                // An unparsable length discards the whole sum, so the method
                                // returns 0.
                                duration = 0;
                                break;
                            }
                        }
                    }
                } else {
                    // The line after a stream entry decides the result
                    if (!str.startsWith("#")) {
                        // Resolves a relative variant path against the playlist URL, so
                        // "low/index.m3u8" under ".../master.m3u8" becomes ".../low/index.m3u8".
                        // The recursive result replaces any lengths summed before the stream
                        // entry.
                        URL lurl = new URL(new URL(url), str);
                        double dura = figureM3U8Duration(lurl.toString());
                        duration = dura;
                    } else {
                        // A tag line instead of a URI after the stream entry gives 0.
                        duration = 0.0;
                    }
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return duration;
    }
}
