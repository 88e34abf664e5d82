/*
 * Maps each worker's String key to its Worker; keys are unique.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.ralrorix

data class Workers(val workers: HashMap<String, Worker>)
