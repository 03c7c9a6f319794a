package cn.dorsavex.app.student.ui.helper;

/**
 * EventBus event posted by the H5 bridge (bc.reload404) when a page asks for the 404 page to be
 * reloaded with a new url.
 */
public class EventReload {
    private final String url;

    public EventReload(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
