package mediation;

/** Stand-in for the GroMore mediation SDK (not served): the mediation manager of a reward ad. */
public interface RewardMediationManager extends MediationManager {
}
