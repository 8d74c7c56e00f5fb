package text

data class UrlLinkAnnotation(
    val url: String,
    override val linkStyle: LinkStyles?,

) : LinkAnnotation() {

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (linkStyle?.hashCode() ?: 0)
        // Accounts for a third component that is always null.
        return 31 * result
    }

    /**
     * linkStyle is left out, so two links with the same url print alike.
     */
    override fun toString(): String = "LinkAnnotation.Url(url=$url)"
}
