package tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where TrackingManager sends its logs: the Aliyun SLS endpoint, project, logstore and access key. */
@Serializable
@SerialName("com.dravatro.kit.tracking.TrackingConfiguration")
data class TrackingConfiguration(
    @JvmField val endpoint: String,
    @JvmField val project: String,
    @JvmField val logstore: String,
    @JvmField val accessKeyID: String,
    @JvmField val accessKeySecret: String,
)
