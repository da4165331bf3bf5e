package cn.fenritor.android.libary.customview.index;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One cell of the home-screen hexagon menu, stored in the main database so the user's arrangement
 * survives restarts: home picks the icon and colour, isshow 1 shows the cell, tag is the action
 * key, name the label and number the cell's place in the menu.
 */
@Table(name = "view_info")
public class ViewInfo {

    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "home")
    private int home;

    @Column(name = "isshow")
    private int isshow;

    @Column(name = "tag")
    private String tag;

    @Column(name = "name")
    private String name;

    @Column(name = "number")
    private int number;

    public ViewInfo() {
    }

    public ViewInfo(int home, int isshow, String tag, String name, int number) {
        this.home = home;
        this.isshow = isshow;
        this.tag = tag;
        this.name = name;
        this.number = number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
