/*
 * Describes a serializable structure by name, kind and elements, freezing the EncoderScope
 * builder's lists into arrays and a name-to-index map at construction. Index-based getters read
 * those arrays in element order. Equality compares the name, the type parameters, the element
 * count and each element's serial name and kind. The hash is computed once, on first use, from the
 * name and type parameters only.
 */
package app.serial

import app.core.CachedNames
import app.core.toDescriptorArray
import app.util2.Preconditions

public class SerialDescriptorImpl(
    serialName: String,
    kind: Preconditions,
    elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: EncoderScope
) : SerialDescriptor, CachedNames {

    private val _name: String = serialName
    private val kind: Preconditions = kind
    private val elementsCount: Int = elementsCount
    private val annotations: List<Annotation>
    private val elementNames: HashSet<String>
    private val elementNameArray: Array<String>
    private val elementDescriptors: Array<SerialDescriptor>
    private val elementAnnotations: Array<List<Annotation>>
    private val elementOptional: BooleanArray
    private val elementIndices: Map<String, Int>
    private val typeParameterDescriptors: Array<SerialDescriptor>
    private val _hashCode: Lazy<Int>

    init {
        annotations = builder.annotations
        // The builder lists must line up by position, so entry i of names, descriptors,
        // annotationLists and optional all describe element i.
        elementNames = builder.names.toHashSet()

        elementNameArray = builder.names.toTypedArray()
        elementDescriptors = toDescriptorArray(builder.descriptors)
        elementAnnotations = builder.annotationLists.toTypedArray()
        elementOptional = builder.optional.toBooleanArray()
        // With duplicate names, toMap keeps the last index, so names ["a","b","a"] map "a" to 2.
        elementIndices = elementNameArray.withIndex().map { it.value to it.index }.toMap()
        typeParameterDescriptors = toDescriptorArray(typeParameters)
        _hashCode = lazy {
            // Equal descriptors share a name and type parameters, so this hash agrees with equals
            // even though it ignores elements.
            31 * _name.hashCode() + typeParameterDescriptors.contentHashCode()
        }
    }

    public override fun getSerialName(): String = _name

    public override fun getElementNames(): Set<String> = elementNames

    public override fun isNullable(): Boolean = false

    // -3 when no element has this name
    public override fun getElementIndex(name: String): Int =
        elementIndices[name] ?: -3

    public override fun getElementsCount(): Int = elementsCount

    /**
     * These index getters throw ArrayIndexOutOfBoundsException for an index outside the builder's
     * lists.
     */
    public override fun getElementName(index: Int): String = elementNameArray[index]

    public override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    public override fun getAnnotations(): List<Annotation> = annotations

    public override fun getKind(): Preconditions = kind

    public override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    public override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    public override fun isInline(): Boolean = false

    public override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Element names and annotations take no part, so descriptors differing only in those
        // compare equal.
        other !is SerialDescriptorImpl
                || _name != other.getSerialName()
                || !typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)
                || elementsCount != other.getElementsCount()  -> false
        else -> (0 until elementsCount).all {
            getElementDescriptor(it).getSerialName() == other.getElementDescriptor(it).getSerialName() &&
                    getElementDescriptor(it).getKind() == other.getElementDescriptor(it).getKind()
        }
    }

    public override fun hashCode(): Int = _hashCode.value

    /**
     * Elements x and y whose descriptors are named "Int" give "Point(x: Int, y: Int)", and zero
     * elements give "Point()".
     */
    override fun toString(): String = (0 until elementsCount).joinToString(
        separator = ", ",
        prefix = "$_name(",
        postfix = ")"
    ) {
        "${getElementName(it)}: ${getElementDescriptor(it).getSerialName()}"
    }
}
