package l2;

/** Stand-in for the PDF viewer's asset document source: the asset's name and a page index. */
public final class a_2 {
    public final String name;
    public final int page;

    public a_2(String name, int page) {
        this.name = name;
        this.page = page;
    }
}
