/*
 * Mutable holder with no checks; if unset, imageRes stays 0 and text null.
 */
package app.ui;

/**
 * One strip entry: a background resource id and its label, both read on bind.
 */
public class CategoryItem
{

    public int imageRes;
    public String text;
}
