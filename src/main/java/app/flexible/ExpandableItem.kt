package app.flexible

/**
 * A list item that belongs to a section: header is the section's header item.
 */
interface ExpandableItem<H> {
    var header: H
}
