package app.di.module;

import android.app.Application;

import com.elrivio.wally.WallyApp;

import app.session.Session;
import app.session.SessionRepository;

public final class ProvideRepositoryFactory implements r.a.a<SessionRepository> {

  public final NetworkModule module;

  public final r.a.a<Application> application;

  public ProvideRepositoryFactory(NetworkModule module,
      r.a.a<Application> application) {
    this.module = module;
    this.application = application;
  }

  @Override
  public SessionRepository get() {
    Application application = this.application.get();
    // The cast fails unless the application is a WallyApp. A new repository wraps its session on
    // every call.
    Session session = ((WallyApp) application)._session;
    SessionRepository provided = new SessionRepository(session);
    n.a0.t_2.r(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
