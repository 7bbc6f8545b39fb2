/*
 * An immutable article record shared by the database layer and the screens. Serializable lets a
 * whole article travel in an Intent extra. Gson fills its fields by name from the asset JSON, and
 * the table's columns mirror these fields one for one.
 */
package circle.lightring.assistant.model;

import java.io.Serializable;

/**
 * One article: title, description, cover image URL, HTML content and its type (a game's name or
 * 其他).
 */
public class DataModel implements Serializable {

    private String title;
    private String des;
    private String img;
    private String content;
    private String type;

    public DataModel(String title, String des, String img, String content, String type) {
        this.title = title;
        this.des = des;
        this.img = img;
        this.content = content;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
