package app.viewmodel

import androidx.lifecycle.Observer
import app.paging.RequestFailure

class GroupStateObserver(private val viewModel: GroupRepository
) : Observer<RequestFailure> {
    override fun onChanged(results: RequestFailure) {

        // Each new failure overwrites the previous value in the group view model.
        viewModel.state.value = results
    }
}
