/*
 * A data holder for one topic: an image resource id, a title and HTML explanation, and each of
 * these in Russian, Turkmen and English.
 */
package app.ui;

public class Topic
{

    public String explanation;
    public String explanationEn;
    public String explanationRu;
    public String explanationTm;
    /**
     * Must not be zero, since MainListAdapter throws when binding a topic with a zero image id.
     */
    public int imageResId;
    public String title;
    public String titleEn;
    public String titleRu;
    public String titleTm;

    public Topic(int id, int imageResId, String title, String explanation, String titleRu, String explanationRu, String titleTm, String explanationTm, String titleEn, String explanationEn, int f)
    {
        this.imageResId = imageResId;
        this.title = title;
        this.explanation = explanation;
        this.titleRu = titleRu;
        this.explanationRu = explanationRu;
        this.titleTm = titleTm;
        this.explanationTm = explanationTm;
        this.titleEn = titleEn;
        this.explanationEn = explanationEn;
    }

}
