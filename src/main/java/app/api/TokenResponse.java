package app.api;

import java.util.List;

/**
 * An issued token: data holds one entry, sent back as "&lt;token_type&gt; &lt;token&gt;".
 */
public class TokenResponse {
    public List<TokenData> data;

    public static class TokenData {
        public String token;
        public String token_type;
    }
}
