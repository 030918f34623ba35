package app.viewmodel

import androidx.lifecycle.Observer
import app.paging.RequestFailure

class GroupStateObserver(private val repository: GroupRepository
) : Observer<RequestFailure> {
    override fun onChanged(results: RequestFailure) {

        // Each new failure overwrites the previous value in the group repository.
        repository.state.value = results
    }
}
