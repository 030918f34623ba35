package app.viewmodel

import androidx.lifecycle.Observer
import d.a.a.paging.RequestFailure

class GroupStateObserver(private val viewModel: GroupRepository
) : Observer<RequestFailure> {
    override fun onChanged(results: RequestFailure) {

        // Each new failure overwrites the previous value in the group view model.
        viewModel.state.value = results
    }
}
