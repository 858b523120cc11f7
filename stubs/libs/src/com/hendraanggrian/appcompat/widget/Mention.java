// Stand-in for the older Mention class of the SocialView library (com.hendraanggrian.appcompat.widget),
// which no registry here serves: a mention suggestion made from a username alone.
package com.hendraanggrian.appcompat.widget;

public class Mention extends com.hendraanggrian.appcompat.socialview.Mention {
    public Mention(String username) {
        super(username, null, null);
    }
}
