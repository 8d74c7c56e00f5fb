package text

data class ClickableLinkAnnotation(
    val tag: String,
    override val linkStyle: LinkStyles?,

) : LinkAnnotation() {

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (linkStyle?.hashCode() ?: 0)
        // Accounts for a third component that is always null.
        return 31 * result
    }

    /**
     * linkStyle is left out, so two links with the same tag print alike.
     */
    override fun toString(): String = "LinkAnnotation.Clickable(tag=$tag)"
}
