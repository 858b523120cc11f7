// Stand-in for Mention of the SocialView library (com.hendraanggrian.appcompat.socialview), which no
// registry here serves: a user offered as an @mention suggestion.
package com.hendraanggrian.appcompat.socialview;

public class Mention {
    private final String username;
    private final String displayname;

    // The avatar (a URL here) is taken as given; the suggestion rows show no images.
    public Mention(String username, String displayname, Object avatar) {
        this.username = username;
        this.displayname = displayname;
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayname() {
        return displayname;
    }

    // The text that the suggestion filter matches and that a picked suggestion puts after the "@".
    @Override
    public String toString() {
        return username;
    }
}
